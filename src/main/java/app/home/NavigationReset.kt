package app.home

/** Posted by scheduleNavigationReset: lets the screen's tabs open screens again. */
class NavigationReset(private val activity: NavigationActivity) : Runnable {
    override fun run() {
        activity.canNavigate = true
    }
}
