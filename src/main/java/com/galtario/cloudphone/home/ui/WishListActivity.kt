package com.galtario.cloudphone.home.ui

/**
 * Fixed subreddit address kept as a constant.
 */
private const val REDDIT_URL = "https://www.reddit.com/r/ExampleApp/"
