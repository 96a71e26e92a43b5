/*
 * An abstract base that makes each subclass an MvpModel callback, with no members.
 */
package com.allelio.mvp.presenter;

import com.allelio.mvp.model.MvpModel;

public abstract class AbstractPresenter implements MvpModel.Callback {
}
