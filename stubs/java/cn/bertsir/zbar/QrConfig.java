/* Stand-in for the bertsir zbar library's QrConfig: a plain working replacement, written from the app's calls. */
package cn.bertsir.zbar;

import java.io.Serializable;

/**
 * Options of a QR scan screen, built with QrConfig.Builder and read by whoever shows the scanner
 * (the app's MyQrManager). Serializable so it can travel in an Intent.
 */
public class QrConfig implements Serializable {

    public static final int TYPE_QRCODE = 1;
    public static final int TYPE_BARCODE = 2;
    public static final int TYPE_ALL = 3;

    public static final int SCANVIEW_TYPE_QRCODE = 1;
    public static final int SCANVIEW_TYPE_BARCODE = 2;

    /** Text under the scan frame. */
    private String desText = "";
    private boolean showDes = true;
    private boolean showLight = true;
    private boolean showTitle = true;
    private boolean showAlbum = true;
    private int cornerColor = 0xFFFFFFFF;
    private int lineColor = 0xFFFFFFFF;
    /** Time in ms the scan line takes to cross the frame. */
    private int lineSpeed = 1000;
    /** TYPE_QRCODE, TYPE_BARCODE or TYPE_ALL. */
    private int scanType = TYPE_QRCODE;
    /** Frame shape: SCANVIEW_TYPE_QRCODE or SCANVIEW_TYPE_BARCODE. */
    private int scanViewType = SCANVIEW_TYPE_QRCODE;
    /** A single barcode format to look for (-1: any). */
    private int customBarcodeFormat = -1;
    private boolean playSound = true;
    /** Crop an album picture before decoding. */
    private boolean needCrop = true;
    /** Raw resource of the sound played on success (0: none). */
    private int dingPath = 0;
    /** Decode only what lies inside the frame. */
    private boolean onlyCenter = false;
    private String titleText = "";
    private int titleBackgroudColor = 0xFF000000;
    private int titleTextColor = 0xFFFFFFFF;
    private boolean showZoom = false;
    private boolean autoZoom = false;

    public String getDesText() {
        return desText;
    }

    public boolean isShowDes() {
        return showDes;
    }

    public boolean isShowLight() {
        return showLight;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public boolean isShowAlbum() {
        return showAlbum;
    }

    public int getCornerColor() {
        return cornerColor;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getLineSpeed() {
        return lineSpeed;
    }

    public int getScanType() {
        return scanType;
    }

    public int getScanViewType() {
        return scanViewType;
    }

    public int getCustomBarcodeFormat() {
        return customBarcodeFormat;
    }

    public boolean isPlaySound() {
        return playSound;
    }

    public boolean isNeedCrop() {
        return needCrop;
    }

    public int getDingPath() {
        return dingPath;
    }

    public boolean isOnlyCenter() {
        return onlyCenter;
    }

    public String getTitleText() {
        return titleText;
    }

    public int getTitleBackgroudColor() {
        return titleBackgroudColor;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public boolean isShowZoom() {
        return showZoom;
    }

    public boolean isAutoZoom() {
        return autoZoom;
    }

    public static class Builder {

        private final QrConfig config = new QrConfig();

        public Builder setDesText(String desText) {
            config.desText = desText;
            return this;
        }

        public Builder setShowDes(boolean showDes) {
            config.showDes = showDes;
            return this;
        }

        public Builder setShowLight(boolean showLight) {
            config.showLight = showLight;
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            config.showTitle = showTitle;
            return this;
        }

        public Builder setShowAlbum(boolean showAlbum) {
            config.showAlbum = showAlbum;
            return this;
        }

        public Builder setCornerColor(int cornerColor) {
            config.cornerColor = cornerColor;
            return this;
        }

        public Builder setLineColor(int lineColor) {
            config.lineColor = lineColor;
            return this;
        }

        public Builder setLineSpeed(int lineSpeed) {
            config.lineSpeed = lineSpeed;
            return this;
        }

        public Builder setScanType(int scanType) {
            config.scanType = scanType;
            return this;
        }

        public Builder setScanViewType(int scanViewType) {
            config.scanViewType = scanViewType;
            return this;
        }

        public Builder setCustombarcodeformat(int customBarcodeFormat) {
            config.customBarcodeFormat = customBarcodeFormat;
            return this;
        }

        public Builder setPlaySound(boolean playSound) {
            config.playSound = playSound;
            return this;
        }

        public Builder setNeedCrop(boolean needCrop) {
            config.needCrop = needCrop;
            return this;
        }

        public Builder setDingPath(int dingPath) {
            config.dingPath = dingPath;
            return this;
        }

        public Builder setIsOnlyCenter(boolean onlyCenter) {
            config.onlyCenter = onlyCenter;
            return this;
        }

        public Builder setTitleText(String titleText) {
            config.titleText = titleText;
            return this;
        }

        public Builder setTitleBackgroudColor(int titleBackgroudColor) {
            config.titleBackgroudColor = titleBackgroudColor;
            return this;
        }

        public Builder setTitleTextColor(int titleTextColor) {
            config.titleTextColor = titleTextColor;
            return this;
        }

        public Builder setShowZoom(boolean showZoom) {
            config.showZoom = showZoom;
            return this;
        }

        public Builder setAutoZoom(boolean autoZoom) {
            config.autoZoom = autoZoom;
            return this;
        }

        public QrConfig create() {
            return config;
        }
    }
}
