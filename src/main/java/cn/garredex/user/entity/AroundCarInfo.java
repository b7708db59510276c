package cn.garredex.user.entity;

/**
 * Declares no fields or methods, so an instance carries no data.
 */
public class AroundCarInfo {
}
