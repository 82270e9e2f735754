/*
 * Backs one String property, starting at "1"; each property gets its own instance, so values are
 * never shared between properties or objects.
 */
package com.xm.cmycontrol

import android.text.TextUtils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 广告参数 委托类
 */
internal class AdParameterDelegate : ReadWriteProperty<Any,String>{

    var value = "1"

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        // 只接受长度大于3的非空值, 否则保留原值
        if (!TextUtils.isEmpty(value) && value.length > 3){
            this.value = value
        }
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): String {
        return value
    }
}
