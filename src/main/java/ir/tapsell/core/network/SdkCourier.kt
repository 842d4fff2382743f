package ir.tapsell.core.network

import ir.tapsell.core.SdkApi

/** The core component's client for the SDK's own endpoints. */
class SdkCourier(val sdkApi: SdkApi)
