/*
 * Read-only favourite-driver record. The sex code is an int, while driverEvaluation and
 * driverHeadImage are plain strings.
 */
package cn.garredex.user.entity;

/**
 * 收藏的司机, driverSex 1 为男
 */
public class CollectionDriverInfo {
    private int driverSex;
    private String driverName;
    private String driverEvaluation;
    private String driverHeadImage;

    public int getDriverSex() {
        return driverSex;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverEvaluation() {
        return driverEvaluation;
    }

    public String getDriverHeadImage() {
        return driverHeadImage;
    }
}
