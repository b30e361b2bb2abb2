/*
 * Finds a page's ViewModel type by walking up its class chain and reading each generic
 * superclass's type arguments. It returns the first argument that is a ViewModel subclass; for
 * MyPage extends BasePage<Binding, MyModel>, it returns MyModel. Type variables are skipped, and
 * the search continues upward.
 */
package com.project.base.utils;

import androidx.lifecycle.ViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassUtil {

    /**
     * 获取页面泛型参数中的 ViewModel 类型，没有时返回 null
     */
    public static Class getViewModelClass(Object page) {
        for (Class<?> c = page.getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && ViewModel.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class) arg;
                    }
                }
            }
        }
        return null;
    }
}
