package com.allelio.feature.communities.dto;

/**
 * A membership level as MemberLevelFragment lists it (see MemberShipListingResponse.MemberShipLevel
 * for the level the server sends).
 */
public class MemberShipListingDto {
}
