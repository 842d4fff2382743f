package com.pelnomex.app.ui_profile.detail
