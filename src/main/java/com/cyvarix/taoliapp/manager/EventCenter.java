/*
 * Defines eight string event keys. Each value is its constant's name in lower case, so no two keys
 * collide.
 */
package com.cyvarix.taoliapp.manager;

public interface EventCenter {

    String MAIN_TAB_SWITCH_INDEX = "main_tab_switch_index";
    String MAIN_TAB_UPDATE_VISIBLE = "main_tab_update_visible";
    String USER_LOGIN = "user_login";
    String USER_LOGOUT = "user_logout";
    String USER_INFO_CHANGED = "user_info_changed";
    String HOME_UPDATE_CONTENT_TO_MAIN = "home_update_content_to_main";
    String USER_GRADE_UPDATE = "user_grade_update";
    String FLUTTER_INITIALIZED = "flutter_initialized";

}
