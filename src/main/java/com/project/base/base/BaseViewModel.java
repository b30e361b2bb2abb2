package com.project.base.base;

import androidx.lifecycle.ViewModel;

/**
 * 页面 ViewModel 的基类
 */
public class BaseViewModel extends ViewModel {
}
