/*
 * Car type id and name with getters only. It is Serializable so it can travel as an intent extra,
 * as ProjectionCostDetailActivity reads it.
 */
package cn.garredex.user.entity;

import java.io.Serializable;

/**
 * 可选车型
 */
public class CarTypeInfo implements Serializable {
    private String carTypeId;
    private String carTypeName;

    public String getCarTypeId() {
        return carTypeId;
    }

    public String getCarTypeName() {
        return carTypeName;
    }
}
