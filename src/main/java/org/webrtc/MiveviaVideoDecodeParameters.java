/*
 * Two decode flags, shared context and low-latency decoding, both off by default and exposed as
 * public mutable fields; toString prints both on one line.
 */
package org.webrtc;

//android视频解码里常用的参数
public class MiveviaVideoDecodeParameters {
    public boolean enableSharedContext = false; //是否使用共享的context，默认关闭
    public boolean enableLowLatency = false; //低延时解码标志位

    /**
     * 便于输出
     * @return 字符串形式
     */
    @Override
    public String toString() {
        return "enableSharedContext: " + enableSharedContext + " enableLowLatency: " + enableLowLatency;
    }
}
