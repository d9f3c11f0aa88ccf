package com.elmerio.features.store.qrCode

import com.elmerio.bases.BaseViewModel

class QrCodeViewModel : BaseViewModel()
