// Stand-in for MVPArms: marker for the view side of a contract.
package com.jess.arms.mvp;

public interface IView {
}
