/*
 * Wraps a single DetailDto; the no-argument constructor puts in an empty one, so the getter does
 * not return null in that case.
 */
package com.allelio.core.model.dto;

public class TrainingDetailDto {
    DetailDto detailInformation;

    public TrainingDetailDto() {
        detailInformation = new DetailDto();
    }

    public TrainingDetailDto(DetailDto detailInformation) {
        this.detailInformation = detailInformation;
    }

    public DetailDto getDetailInformation() {
        return detailInformation;
    }
}
