/*
 * Declares empty view and model interfaces extending the MVP base IView and IModel.
 */
package com.bradanor.bourse.cg.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface UserContract {
    interface View extends IView {

    }

    interface Model extends IModel {

    }
}
