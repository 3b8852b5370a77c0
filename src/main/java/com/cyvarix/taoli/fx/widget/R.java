package com.cyvarix.taoli.fx.widget;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int anim_popup_down = 2130771980;
        public static final int anim_popup_up = 2130771981;

        private anim() {
        }
    }

    public static final class attr {
        public static final int img = 2130969139;
        public static final int imgHeight = 2130969140;
        public static final int imgWidth = 2130969141;
        public static final int rl_backgroundColor = 2130969570;
        public static final int rl_backgroundDrawable = 2130969571;
        public static final int rl_bgCenterCrop = 2130969572;
        public static final int rl_bottomLeft = 2130969573;
        public static final int rl_bottomRight = 2130969574;
        public static final int rl_isCircle = 2130969575;
        public static final int rl_radius = 2130969576;
        public static final int rl_shadowColor = 2130969577;
        public static final int rl_shadowOffsetX = 2130969578;
        public static final int rl_shadowOffsetY = 2130969579;
        public static final int rl_shadowSize = 2130969580;
        public static final int rl_topLeft = 2130969581;
        public static final int rl_topRight = 2130969582;
        public static final int uiStatusEmptyLayoutId = 2130969969;
        public static final int uiStatusErrorLayoutId = 2130969970;
        public static final int uiStatusLoadingLayoutId = 2130969971;
        public static final int uiStatusNoNetworkLayoutId = 2130969972;

        private attr() {
        }
    }

    public static final class color {
        public static final int status_error_network_exception_text_color = 2131100365;

        private color() {
        }
    }

    public static final class dimen {
        public static final int status_error_network_btn_margin_top = 2131165900;
        public static final int status_error_network_btn_width = 2131165901;
        public static final int status_error_network_exception_text_size = 2131165902;
        public static final int status_error_text_margin_top = 2131165903;
        public static final int status_refresh_btn_height = 2131165904;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int load_img_empty = 2131231055;
        public static final int load_img_error_404 = 2131231058;
        public static final int load_img_error_5xx = 2131231059;
        public static final int status_btn_bg = 2131231247;

        private drawable() {
        }
    }

    public static final class id {
        public static final int icon = 2131362300;
        public static final int img = 2131362316;
        public static final int loadingView = 2131362429;
        public static final int lottie_anima = 2131362437;
        public static final int message = 2131362471;
        public static final int tv_refresh_btn = 2131362945;

        private id() {
        }
    }

    public static final class layout {
        public static final int layout_expend_touch_area = 2131558516;
        public static final int layout_loading = 2131558527;
        public static final int layout_loading_top = 2131558528;
        public static final int layout_status_empty = 2131558537;
        public static final int layout_status_error = 2131558538;
        public static final int layout_status_error_no_network = 2131558539;
        public static final int layout_status_loading = 2131558540;
        public static final int layout_status_view_empty_top = 2131558541;
        public static final int layout_status_view_error_top = 2131558542;
        public static final int layout_status_view_loading_top = 2131558543;
        public static final int layout_status_view_no_network_top = 2131558544;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886180;
        public static final int status_error_network_exception = 2131886682;
        public static final int status_error_server = 2131886683;
        public static final int status_no_content = 2131886684;
        public static final int status_refresh = 2131886685;

        private string() {
        }
    }

    public static final class style {
        public static final int BottomAnimationStyle = 2131951897;
        public static final int BottomDialogStyle = 2131951898;
        public static final int LoadingDialogStyle = 2131951938;
        public static final int StatusButtonStyle = 2131952067;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ExpendTouchAreaImageView_img = 0;
        public static final int ExpendTouchAreaImageView_imgHeight = 1;
        public static final int ExpendTouchAreaImageView_imgWidth = 2;
        public static final int RoundConstraintLayout_rl_backgroundColor = 0;
        public static final int RoundConstraintLayout_rl_backgroundDrawable = 1;
        public static final int RoundConstraintLayout_rl_bgCenterCrop = 2;
        public static final int RoundConstraintLayout_rl_bottomLeft = 3;
        public static final int RoundConstraintLayout_rl_bottomRight = 4;
        public static final int RoundConstraintLayout_rl_isCircle = 5;
        public static final int RoundConstraintLayout_rl_radius = 6;
        public static final int RoundConstraintLayout_rl_shadowColor = 7;
        public static final int RoundConstraintLayout_rl_shadowOffsetX = 8;
        public static final int RoundConstraintLayout_rl_shadowOffsetY = 9;
        public static final int RoundConstraintLayout_rl_shadowSize = 10;
        public static final int RoundConstraintLayout_rl_topLeft = 11;
        public static final int RoundConstraintLayout_rl_topRight = 12;
        public static final int RoundFrameLayout_rl_backgroundColor = 0;
        public static final int RoundFrameLayout_rl_backgroundDrawable = 1;
        public static final int RoundFrameLayout_rl_bgCenterCrop = 2;
        public static final int RoundFrameLayout_rl_bottomLeft = 3;
        public static final int RoundFrameLayout_rl_bottomRight = 4;
        public static final int RoundFrameLayout_rl_isCircle = 5;
        public static final int RoundFrameLayout_rl_radius = 6;
        public static final int RoundFrameLayout_rl_shadowColor = 7;
        public static final int RoundFrameLayout_rl_shadowOffsetX = 8;
        public static final int RoundFrameLayout_rl_shadowOffsetY = 9;
        public static final int RoundFrameLayout_rl_shadowSize = 10;
        public static final int RoundFrameLayout_rl_topLeft = 11;
        public static final int RoundFrameLayout_rl_topRight = 12;
        public static final int RoundLinearLayout_rl_backgroundColor = 0;
        public static final int RoundLinearLayout_rl_backgroundDrawable = 1;
        public static final int RoundLinearLayout_rl_bgCenterCrop = 2;
        public static final int RoundLinearLayout_rl_bottomLeft = 3;
        public static final int RoundLinearLayout_rl_bottomRight = 4;
        public static final int RoundLinearLayout_rl_isCircle = 5;
        public static final int RoundLinearLayout_rl_radius = 6;
        public static final int RoundLinearLayout_rl_shadowColor = 7;
        public static final int RoundLinearLayout_rl_shadowOffsetX = 8;
        public static final int RoundLinearLayout_rl_shadowOffsetY = 9;
        public static final int RoundLinearLayout_rl_shadowSize = 10;
        public static final int RoundLinearLayout_rl_topLeft = 11;
        public static final int RoundLinearLayout_rl_topRight = 12;
        public static final int RoundNestedScrollView_rl_backgroundColor = 0;
        public static final int RoundNestedScrollView_rl_backgroundDrawable = 1;
        public static final int RoundNestedScrollView_rl_bgCenterCrop = 2;
        public static final int RoundNestedScrollView_rl_bottomLeft = 3;
        public static final int RoundNestedScrollView_rl_bottomRight = 4;
        public static final int RoundNestedScrollView_rl_isCircle = 5;
        public static final int RoundNestedScrollView_rl_radius = 6;
        public static final int RoundNestedScrollView_rl_shadowColor = 7;
        public static final int RoundNestedScrollView_rl_shadowOffsetX = 8;
        public static final int RoundNestedScrollView_rl_shadowOffsetY = 9;
        public static final int RoundNestedScrollView_rl_shadowSize = 10;
        public static final int RoundNestedScrollView_rl_topLeft = 11;
        public static final int RoundNestedScrollView_rl_topRight = 12;
        public static final int RoundRecyclerView_rl_backgroundColor = 0;
        public static final int RoundRecyclerView_rl_backgroundDrawable = 1;
        public static final int RoundRecyclerView_rl_bgCenterCrop = 2;
        public static final int RoundRecyclerView_rl_bottomLeft = 3;
        public static final int RoundRecyclerView_rl_bottomRight = 4;
        public static final int RoundRecyclerView_rl_isCircle = 5;
        public static final int RoundRecyclerView_rl_radius = 6;
        public static final int RoundRecyclerView_rl_shadowColor = 7;
        public static final int RoundRecyclerView_rl_shadowOffsetX = 8;
        public static final int RoundRecyclerView_rl_shadowOffsetY = 9;
        public static final int RoundRecyclerView_rl_shadowSize = 10;
        public static final int RoundRecyclerView_rl_topLeft = 11;
        public static final int RoundRecyclerView_rl_topRight = 12;
        public static final int RoundRelativeLayout_rl_backgroundColor = 0;
        public static final int RoundRelativeLayout_rl_backgroundDrawable = 1;
        public static final int RoundRelativeLayout_rl_bgCenterCrop = 2;
        public static final int RoundRelativeLayout_rl_bottomLeft = 3;
        public static final int RoundRelativeLayout_rl_bottomRight = 4;
        public static final int RoundRelativeLayout_rl_isCircle = 5;
        public static final int RoundRelativeLayout_rl_radius = 6;
        public static final int RoundRelativeLayout_rl_shadowColor = 7;
        public static final int RoundRelativeLayout_rl_shadowOffsetX = 8;
        public static final int RoundRelativeLayout_rl_shadowOffsetY = 9;
        public static final int RoundRelativeLayout_rl_shadowSize = 10;
        public static final int RoundRelativeLayout_rl_topLeft = 11;
        public static final int RoundRelativeLayout_rl_topRight = 12;
        public static final int RoundScrollView_rl_backgroundColor = 0;
        public static final int RoundScrollView_rl_backgroundDrawable = 1;
        public static final int RoundScrollView_rl_bgCenterCrop = 2;
        public static final int RoundScrollView_rl_bottomLeft = 3;
        public static final int RoundScrollView_rl_bottomRight = 4;
        public static final int RoundScrollView_rl_isCircle = 5;
        public static final int RoundScrollView_rl_radius = 6;
        public static final int RoundScrollView_rl_shadowColor = 7;
        public static final int RoundScrollView_rl_shadowOffsetX = 8;
        public static final int RoundScrollView_rl_shadowOffsetY = 9;
        public static final int RoundScrollView_rl_shadowSize = 10;
        public static final int RoundScrollView_rl_topLeft = 11;
        public static final int RoundScrollView_rl_topRight = 12;
        public static final int StatusView_uiStatusEmptyLayoutId = 0;
        public static final int StatusView_uiStatusErrorLayoutId = 1;
        public static final int StatusView_uiStatusLoadingLayoutId = 2;
        public static final int StatusView_uiStatusNoNetworkLayoutId = 3;
        public static final int[] ExpendTouchAreaImageView = new int[]{attr.img, attr.imgHeight, attr.imgWidth};
        public static final int[] RoundConstraintLayout = new int[]{attr.rl_backgroundColor, attr.rl_backgroundDrawable, attr.rl_bgCenterCrop, attr.rl_bottomLeft, attr.rl_bottomRight, attr.rl_isCircle, attr.rl_radius, attr.rl_shadowColor, attr.rl_shadowOffsetX, attr.rl_shadowOffsetY, attr.rl_shadowSize, attr.rl_topLeft, attr.rl_topRight};
        public static final int[] RoundFrameLayout = new int[]{attr.rl_backgroundColor, attr.rl_backgroundDrawable, attr.rl_bgCenterCrop, attr.rl_bottomLeft, attr.rl_bottomRight, attr.rl_isCircle, attr.rl_radius, attr.rl_shadowColor, attr.rl_shadowOffsetX, attr.rl_shadowOffsetY, attr.rl_shadowSize, attr.rl_topLeft, attr.rl_topRight};
        public static final int[] RoundLinearLayout = new int[]{attr.rl_backgroundColor, attr.rl_backgroundDrawable, attr.rl_bgCenterCrop, attr.rl_bottomLeft, attr.rl_bottomRight, attr.rl_isCircle, attr.rl_radius, attr.rl_shadowColor, attr.rl_shadowOffsetX, attr.rl_shadowOffsetY, attr.rl_shadowSize, attr.rl_topLeft, attr.rl_topRight};
        public static final int[] RoundNestedScrollView = new int[]{attr.rl_backgroundColor, attr.rl_backgroundDrawable, attr.rl_bgCenterCrop, attr.rl_bottomLeft, attr.rl_bottomRight, attr.rl_isCircle, attr.rl_radius, attr.rl_shadowColor, attr.rl_shadowOffsetX, attr.rl_shadowOffsetY, attr.rl_shadowSize, attr.rl_topLeft, attr.rl_topRight};
        public static final int[] RoundRecyclerView = new int[]{attr.rl_backgroundColor, attr.rl_backgroundDrawable, attr.rl_bgCenterCrop, attr.rl_bottomLeft, attr.rl_bottomRight, attr.rl_isCircle, attr.rl_radius, attr.rl_shadowColor, attr.rl_shadowOffsetX, attr.rl_shadowOffsetY, attr.rl_shadowSize, attr.rl_topLeft, attr.rl_topRight};
        public static final int[] RoundRelativeLayout = new int[]{attr.rl_backgroundColor, attr.rl_backgroundDrawable, attr.rl_bgCenterCrop, attr.rl_bottomLeft, attr.rl_bottomRight, attr.rl_isCircle, attr.rl_radius, attr.rl_shadowColor, attr.rl_shadowOffsetX, attr.rl_shadowOffsetY, attr.rl_shadowSize, attr.rl_topLeft, attr.rl_topRight};
        public static final int[] RoundScrollView = new int[]{attr.rl_backgroundColor, attr.rl_backgroundDrawable, attr.rl_bgCenterCrop, attr.rl_bottomLeft, attr.rl_bottomRight, attr.rl_isCircle, attr.rl_radius, attr.rl_shadowColor, attr.rl_shadowOffsetX, attr.rl_shadowOffsetY, attr.rl_shadowSize, attr.rl_topLeft, attr.rl_topRight};
        public static final int[] StatusView = new int[]{attr.uiStatusEmptyLayoutId, attr.uiStatusErrorLayoutId, attr.uiStatusLoadingLayoutId, attr.uiStatusNoNetworkLayoutId};

        private styleable() {
        }
    }
}
