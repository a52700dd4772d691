/*
 * Holds four double values named for the left, top, right and bottom sides, and converts them to
 * and from JSON text under the keys topRate, bottomRate, leftRate and rightRate.
 */
package demo.qmofix.info;

import org.json.JSONException;
import org.json.JSONObject;

public class LayoutRate {

    protected double topRate;
    protected double bottomRate;
    protected double leftRate;
    protected double rightRate;

    /**
     * Arguments come left, top, right, bottom: new LayoutRate(0.1, 0.2, 0.3, 0.4) gives topRate
     * 0.2 and rightRate 0.3.
     */
    public LayoutRate(double leftRate, double topRate, double rightRate, double bottomRate) {
        this.topRate = topRate;
        this.bottomRate = bottomRate;
        this.leftRate = leftRate;
        this.rightRate = rightRate;
    }

    public static LayoutRate fromJsonString(String jsonStr) {
        // Each absent key defaults to 0, so {"topRate":0.5} gives top 0.5 and 0 for the other
        // three. Text that fails to parse returns null.
        LayoutRate layoutRate = null;
        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
            double top = json.has("topRate") ? json.getDouble("topRate") : 0;
            double bottom = json.has("bottomRate") ? json.getDouble("bottomRate") : 0;
            double left = json.has("leftRate") ? json.getDouble("leftRate") : 0;
            double right = json.has("rightRate") ? json.getDouble("rightRate") : 0;
            layoutRate = new LayoutRate(left, top, right, bottom);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return layoutRate;
    }

    public double getTopRate() {
        return topRate;
    }

    public double getBottomRate() {
        return bottomRate;
    }

    public double getLeftRate() {
        return leftRate;
    }

    public double getRightRate() {
        return rightRate;
    }

    @Override
    public String toString() {
        // The fourth value, printed under the heightRate label, is rightRate.
        return "topRate: " + this.topRate + " bottomRate: " + this.bottomRate + " leftRate: " + this.leftRate + " heightRate: " + this.rightRate;
    }

    public String toJsonString() {
        JSONObject jo = this.toJsonObject();
        return jo.toString();
    }

    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            // All four keys are written, zeros included. A NaN or infinite value makes put throw,
            // and the keys written before it are kept.
            json.put("topRate", this.topRate);
            json.put("bottomRate", this.bottomRate);
            json.put("leftRate", this.leftRate);
            json.put("rightRate", this.rightRate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
