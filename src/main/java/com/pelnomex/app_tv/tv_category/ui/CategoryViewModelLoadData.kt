package com.pelnomex.app_tv.tv_category.ui
