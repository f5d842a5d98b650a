/** Stand-in for ImageSelector's ISListConfig (the library is not served here): the settings of the image list screen, made with its Builder. */
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

public class ISListConfig implements Serializable {
    public boolean multiSelect = true;
    public boolean rememberSelected = true;
    public int btnBgColor = 0xff3f51b5;
    public int btnTextColor = 0xffffffff;
    public int statusBarColor = 0xff303f9f;
    public int backResId = -1;
    public String title = "图片";
    public int titleColor = 0xffffffff;
    public int titleBgColor = 0xff3f51b5;
    public boolean needCamera = true;
    public int maxNum = 9;

    private ISListConfig(Builder builder) {
        multiSelect = builder.multiSelect;
        rememberSelected = builder.rememberSelected;
        btnBgColor = builder.btnBgColor;
        btnTextColor = builder.btnTextColor;
        statusBarColor = builder.statusBarColor;
        backResId = builder.backResId;
        title = builder.title;
        titleColor = builder.titleColor;
        titleBgColor = builder.titleBgColor;
        needCamera = builder.needCamera;
        maxNum = builder.maxNum;
    }

    public static class Builder {
        private boolean multiSelect = true;
        private boolean rememberSelected = true;
        private int btnBgColor = 0xff3f51b5;
        private int btnTextColor = 0xffffffff;
        private int statusBarColor = 0xff303f9f;
        private int backResId = -1;
        private String title = "图片";
        private int titleColor = 0xffffffff;
        private int titleBgColor = 0xff3f51b5;
        private boolean needCamera = true;
        private int maxNum = 9;

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            this.rememberSelected = rememberSelected;
            return this;
        }

        public Builder btnBgColor(int color) {
            this.btnBgColor = color;
            return this;
        }

        public Builder btnTextColor(int color) {
            this.btnTextColor = color;
            return this;
        }

        public Builder statusBarColor(int color) {
            this.statusBarColor = color;
            return this;
        }

        public Builder backResId(int resId) {
            this.backResId = resId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            this.titleBgColor = color;
            return this;
        }

        /** Kept; the stand-in list has no camera entry. */
        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public ISListConfig build() {
            return new ISListConfig(this);
        }
    }
}
