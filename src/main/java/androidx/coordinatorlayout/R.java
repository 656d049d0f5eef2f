package androidx.coordinatorlayout;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int coordinatorLayoutStyle = 2130968823;
        public static final int keylines = 2130969052;
        public static final int layout_anchor = 2130969059;
        public static final int layout_anchorGravity = 2130969060;
        public static final int layout_behavior = 2130969063;
        public static final int layout_dodgeInsetEdges = 2130969107;
        public static final int layout_insetEdge = 2130969116;
        public static final int layout_keyline = 2130969117;
        public static final int statusBarBackground = 2130969329;

        private attr() {
        }
    }

    public static final class id {
        public static final int bottom = 2131296367;
        public static final int end = 2131296459;
        public static final int left = 2131296612;
        public static final int none = 2131296762;
        public static final int right = 2131296830;
        public static final int start = 2131296895;
        public static final int top = 2131296956;

        private id() {
        }
    }

    public static final class style {
        public static final int Widget_Support_CoordinatorLayout = 2131886845;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout = {R.attr.keylines, R.attr.statusBarBackground};
        public static final int[] CoordinatorLayout_Layout = {16842931, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline};

        private styleable() {
        }
    }
}
