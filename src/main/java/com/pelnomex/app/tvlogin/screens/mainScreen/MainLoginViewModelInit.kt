package com.pelnomex.app.tvlogin.screens.mainScreen

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Reports that the QR step was opened. */
fun MainLoginViewModel.launchTrackQrOpen(): Job = viewModelScope.launch { trackQrOpen(this@launchTrackQrOpen) }

/** Gets a login code, draws its QR and polls for the token. */
fun MainLoginViewModel.launchPollLoginCode(): Job = viewModelScope.launch { pollLoginCode(this@launchPollLoginCode) }
