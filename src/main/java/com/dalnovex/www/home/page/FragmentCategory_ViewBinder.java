/*
 * Binds views into a FragmentCategory by creating a FragmentCategory_ViewBinding, whose unbind
 * method releases them again.
 */
package com.dalnovex.www.home.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FragmentCategory_ViewBinder implements ViewBinder<FragmentCategory> {
    @Override
    public Unbinder bind(Finder finder, FragmentCategory target, Object source) {
        return new FragmentCategory_ViewBinding<>(target, finder, source);
    }
}
