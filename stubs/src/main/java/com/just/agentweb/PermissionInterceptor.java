/* Stand-in for AgentWeb's PermissionInterceptor (com.just.agentweb), which no registry serves: asked
 * before a page gets a permission; true refuses it. */
package com.just.agentweb;

public interface PermissionInterceptor {

    boolean intercept(String url, String[] permissions, String action);
}
