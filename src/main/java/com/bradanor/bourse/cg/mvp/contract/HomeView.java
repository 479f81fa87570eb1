package com.bradanor.bourse.cg.mvp.contract;

import com.jess.arms.mvp.IModel;

/**
 * Model side of the home screen (HomeModel implements it; HomePresenter takes it as its model
 * type); it declares nothing beyond IModel.
 */
public interface HomeView extends IModel {

}
