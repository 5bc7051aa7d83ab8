package com.dralelix.database.dao;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认定数据（广告事件），保存在mediation表中并上报
 */
public class MediationEvent {

    /**
     * Each field maps to a TEXT column of the same name in TableOperate and to a JSON key of the
     * same name.
     */
    private String platform;
    private String adtype;
    private String adid;
    private String type;
    private String time;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAdtype() {
        return adtype;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * 上报用的JSON，null字段不输出
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // Android's JSONObject.put with a null value removes the key, which is why a null field is
        // absent rather than sent as JSON null.
        json.put("platform", platform);
        json.put("adtype", adtype);
        json.put("adid", adid);
        json.put("type", type);
        json.put("time", time);
        return json;
    }
}
