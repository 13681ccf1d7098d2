/*
 * Makes the core BaseViewModel concrete, with NewsListCallback as its callback type.
 */
package app.base

import app.news.NewsListCallback

class BaseViewModel: core.base.BaseViewModel<NewsListCallback>()
