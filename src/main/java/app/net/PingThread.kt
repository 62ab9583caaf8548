package app.net

/**
 * Started once, by the first tap on the main screen's start button, and kept for later tests.
 * It has no work of its own: the ping of each test runs in PingTest.
 */
class PingThread : Thread()
