package org.cocos2dx.Archery;

public final class R {
    public static final class attr {
    }
    public static final class id {
        public static final int button_skip=0x7f050000;
        public static final int button_title=0x7f050001;
        public static final int viewGroup=0x7f050002;
    }
    public static final class mipmap {
        public static final int btn_next=0x7f020000;
        public static final int hearta=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int titleboard=0x7f020003;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
    public static final class xml {
        public static final int activity_photo=0x7f030000;
        public static final int androidlan=0x7f030001;
    }
}
