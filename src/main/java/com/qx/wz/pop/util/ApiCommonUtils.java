/*
 * Static helpers that reject a null required argument and turn the data payload of a Result into
 * typed objects. Each getter calls toString on the payload and parses that text as JSON with
 * fastjson, so the payload must render as JSON text. A null payload yields null rather than an
 * exception, so callers must handle a null return.
 */
package com.qx.wz.pop.util;

import com.qx.wz.exception.WzException;
import com.alibaba.fastjson.JSON;
import com.qx.wz.pop.common.ServerErrorCode;
import com.qx.wz.pop.rpc.dto.Entity;
import com.qx.wz.pop.rpc.dto.EntityPoint;
import com.qx.wz.pop.rpc.dto.GLocationConfig;
import com.qx.wz.pop.rpc.result.Result;

import java.util.List;
import java.util.Map;

public class ApiCommonUtils {
    
    /**
     * Throws a WzException with the MISSING_PARAM code when param is null; paramName only goes
     * into the message, e.g. "appKey can't be null."
     */
    public static void validateParams(Object param, String paramName) {
        if (null == param) {
            throw new WzException(ServerErrorCode.MISSING_PARAM.getCode(),
                    paramName + " can't be null.");
        }
    }

    /**
     * 从返回的数据获取Entity
     */
    public static Entity getEnityFromResult(Result result) {
        // result itself must be non-null, since getData is called on it with no check; the same
        // precondition holds for every getter below.
        if (null != result.getData()) {
            return JSON.parseObject(result.getData().toString(), Entity.class);
        }
        return null;
    }

    /**
     * 从返回的数据获取Entity列表
     */
    public static List<Entity> getEntitiesFromResult(Result result) {
        if (null != result.getData()) {
            return JSON.parseArray(result.getData().toString(), Entity.class);
        }
        return null;
    }

    /**
     * 从返回的数据获取EntityPoint列表
     */
    public static List<EntityPoint> getEntityPointsFromResult(Result result) {
        if (null != result.getData()) {
            return JSON.parseArray(result.getData().toString(), EntityPoint.class);
        }
        return null;
    }

    /**
     * 从返回的数据获取属性
     */
    public static Map<String, Object> getAttributesFromResult(Result result) {
        if (null != result.getData()) {
            return JSON.parseObject(result.getData().toString(), Map.class);
        }
        return null;
    }

    /**
     * 从返回的数据获取坐标系配置
     */
    public static GLocationConfig getConfigFromResult(Result result) {
        if (null != result.getData()) {
            return JSON.parseObject(result.getData().toString(), GLocationConfig.class);
        }
        return null;
    }

    /**
     * 从返回的数据获取ID
     */
    public static Long getIdFromResult(Result result) {
        if (null != result.getData()) {
            Map map = JSON.parseObject(result.getData().toString(), Map.class);
            // The id value may be a JSON number or a string, because either way it is turned to
            // text and parsed, so {"id":42} and {"id":"42"} both give 42L; a missing id throws
            // NullPointerException and non-numeric text throws NumberFormatException.
            return Long.parseLong(map.get("id").toString());
        }
        return null;
    }
}
