package com.zalverio.telribex.bean;

/**
 * One banner ad from the getBanner call.
 */
public class BannerAdInfo extends ADInfo {
}
