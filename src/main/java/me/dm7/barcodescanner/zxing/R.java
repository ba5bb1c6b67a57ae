package me.dm7.barcodescanner.zxing;

public final class R {
    public static final class color {
        public static final int viewfinder_border=0x7f06021a;
        public static final int viewfinder_laser=0x7f06021d;
        public static final int viewfinder_mask=0x7f06021e;
        private color() {}
    }
    public static final class id {
        public static final int camera_preview=0x7f0901a1;
        public static final int view_finder_view=0x7f0909e7;
        private id() {}
    }
    public static final class integer {
        public static final int viewfinder_border_length=0x7f0a0018;
        public static final int viewfinder_border_width=0x7f0a0019;
        private integer() {}
    }
    public static final class layout {
        public static final int merge_camera_preview_view_finder=0x7f0c02b5;
        private layout() {}
    }
    private R() {}
}
