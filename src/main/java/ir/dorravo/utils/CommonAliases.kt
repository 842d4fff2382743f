package ir.dorravo.utils

/** The device and advertising helpers of ir.dorravo.internal.utils.common under this package's names. */
typealias DeviceInfoHelper = ir.dorravo.internal.utils.common.DeviceInfoHelper
typealias AdvertisingInfoProvider = ir.dorravo.internal.utils.common.AdvertisingInfoProvider
