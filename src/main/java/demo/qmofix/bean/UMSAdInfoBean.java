/*
 * Holds one ad slot's code id and channel string, plus a load interval and a play priority that
 * both start at 0. The static create sets only code and channel, so the two integers stay 0 until
 * their setters are called.
 */
package demo.qmofix.bean;

public class UMSAdInfoBean {

    private String code;
    private String channel;
    private int loadinterval = 0;
    private int playprior = 0;

    /**
     * Arguments come channel first, then code id: create("csj", "123") gives channel "csj" and
     * code "123".
     */
    public static UMSAdInfoBean create(String platformTypeValue, String codeId) {
        UMSAdInfoBean bean = new UMSAdInfoBean();
        bean.setCode(codeId);
        bean.setChannel(platformTypeValue);
        return bean;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getLoadinterval() {
        return loadinterval;
    }

    public void setLoadinterval(int loadinterval) {
        this.loadinterval = loadinterval;
    }

    public int getPlayprior() {
        return playprior;
    }

    public void setPlayprior(int playprior) {
        this.playprior = playprior;
    }

    @Override
    public String toString() {
        return "ConfigBean{" +
                "code='" + code + '\'' +
                ", channel='" + channel + '\'' +
                ", playprior='" + playprior + '\'' +
                ", loadinterval='" + loadinterval + '\'' +
                '}';
    }
}
