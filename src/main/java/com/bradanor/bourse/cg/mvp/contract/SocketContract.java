/*
 * Declares an MVP view that is handed each SocketBean through onSocketReceived, plus an empty
 * model interface.
 */
package com.bradanor.bourse.cg.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import me.jessyan.armscomponent.commonsdk.base.SocketBean;

public interface SocketContract {
    interface View extends IView {

        void onSocketReceived(SocketBean socketBean);

    }

    interface Model extends IModel {

    }
}
