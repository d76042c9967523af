/* Stand-in for the bertsir zbar library's Qr: a plain working replacement, written from the app's calls. */
package cn.bertsir.zbar;

/**
 * Holder of the scan result type.
 */
public class Qr {

    /**
     * The text a scan decoded.
     */
    public static class ScanResult {

        private String content;

        public ScanResult() {
        }

        public ScanResult(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public String toString() {
            return "ScanResult{content=" + content + "}";
        }
    }
}
