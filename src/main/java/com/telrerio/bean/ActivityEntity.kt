/*
 * Nested data classes hold one platform activity: title, content and time strings wrap a Body of
 * counts, prices and popup adverts; every property is a non-null var.
 */
package com.telrerio.bean

/**
 * Description: 平台活动
 */

data class ActivityEntity(
    var title: String,
    var content: String,
    var Databody: Body,
    var time: String
) {
    /**
     * Advert popups arrive as a read-only List, so callers replace the whole list rather than edit
     * it.
     */
    data class Body(
        var bcnumber: String,
        var isHavedCoupons: Int,
        var activitysName: String,
        var driverGoodBackGrade: Int,
        var allCanInvoicePrice: Int,
        var allCanInvoiceCount: Int,
        var advertPopupList: List<AdvertPopupList>
    ) {
        /**
         * Start, closing and create times stay plain strings, with no date parsing here.
         */
        data class AdvertPopupList(
            var apid: Int,
            var SortID: Int,
            var UrlType: Int,
            var AdvertName: String,//广告名称
            var AdvertState: Int,//广告状态
            var StartTime: String,//活动开始时间
            var ClosingTime: String,//活动结束时间
            var AdvertURL: String,// URL地址
            var AdvertImg: String,//广告图片
            var CreateTime: String
        )
    }
}
