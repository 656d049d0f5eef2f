/*
 * Binds views into a HealthActivity by creating a HealthActivity_ViewBinding, whose unbind method
 * later releases them.
 */
package com.dalnovex.www.home.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HealthActivity_ViewBinder implements ViewBinder<HealthActivity> {
    @Override
    public Unbinder bind(Finder finder, HealthActivity target, Object source) {
        return new HealthActivity_ViewBinding<>(target, finder, source);
    }
}
