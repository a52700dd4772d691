/*
 * Maps an ECPM price to a custom group type using the JSON array of rows passed to setJArr. Row 0
 * holds the default type at index 0, and each later row is [low, high, type] for the half-open
 * range low <= ECPM < high. Each lookup writes low, high and type into the fields as it goes, so
 * toString shows the last row examined.
 */
package demo.qmofix.bean;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @ClassName: UMSCustomGroupInfoBean
 */
public class UMSCustomGroupInfoBean {
    private int low;
    private int high;
    private int type;
    private JSONArray jarr;

    public UMSCustomGroupInfoBean() {
        this.low = 0;
        this.high = 0;
        this.type = 3;
    }


    /**
     * 设置价格区间
     */
    public void setJArr(JSONArray jarr) {
        this.jarr = jarr;
    }

    /**
     * 根据 ECPM 获取自定义策略分组类型
     */
    public int getTypeByEcpm(double priceECPM) {
        // With no rows set, the stored type is returned: 3 from the constructor unless something
        // else set it.
        if (this.jarr == null) {
            return this.type;
        }

        JSONArray jsonArray;
        try {
            for (int i = 0; i < this.jarr.length(); i++) {
                if (i == 0) {
                    jsonArray = this.jarr.getJSONArray(0);
                    this.type = jsonArray.getInt(0);
                } else {
                    jsonArray = this.jarr.getJSONArray(i);
                    this.low = jsonArray.getInt(0);
                    this.high = jsonArray.getInt(1);
                    // For rows [[3],[0,100,1],[100,500,2]] and ECPM 150, type starts at 3, row 1
                    // fails, and row 2 matches, giving 2. ECPM 500 matches no row and returns 3.
                    if (priceECPM >= this.low && priceECPM < this.high) {
                        this.type = jsonArray.getInt(2);
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            // A malformed row ends the scan, and the type reached so far is returned.
            e.printStackTrace();
        }
        return this.type;
    }

    @Override
    public String toString() {
        return "UMSCustomGroupInfoBean{" +
                "low='" + low + '\'' +
                ", high='" + high + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
