package app.listener

import app.ads.AdEventRelay
import com.qq.e.ads.nativ.NativeADEventListener

/**
 * The event listener a native list item gives the SDK: index 3 for a native banner item, 6 for a
 * plain native item. Its events reach the item through AdEventRelay's item roles 4 and 7.
 */
class AdItemListener(index: Int, item: Any) :
    NativeADEventListener by AdEventRelay(if (index == 3) 4 else 7, item)
