/*
 * Remote settings as a flat map from string to string. The map is null when the response has no
 * resultMap.
 */
package com.calratra.img.net.res;

import java.util.Map;

/**
 * Description: 远程配置
 */
public class ConfigRes {
    private Map<String, String> resultMap;

    public Map<String, String> getResultMap() {
        return resultMap;
    }
}
