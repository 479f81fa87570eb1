package me.jessyan.armscomponent.commonsdk.base;

import java.io.Serializable;

/**
 * Common parent of the app's data beans; T is the bean type itself.
 */
public class DataBean<T> implements Serializable {
}
