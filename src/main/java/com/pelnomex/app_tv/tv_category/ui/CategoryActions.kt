package com.pelnomex.app_tv.tv_category.ui

import app.errors.ActionIntent

/** The TV category page's one-off actions. */
class CategoryActions : ActionIntent
