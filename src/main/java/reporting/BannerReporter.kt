package reporting

/** Reports a banner's display: shown in its container, and later taken away. */
interface BannerReporter {
    fun onShown()

    fun onDismissed()
}
