/*
 * Common base for this app's view models. It passes the Application through to AndroidViewModel.
 */
package com.calratra.img.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * Description: viewmodel基类
 */
public class BaseViewModel extends AndroidViewModel {

    public BaseViewModel(Application application) {
        super(application);
    }
}
