// Stand-in for MVPArms: the data-layer manager handed to models (the app calls none of its members).
package com.jess.arms.integration;

public interface IRepositoryManager {
}
