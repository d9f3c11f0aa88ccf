package com.elmerio.features.store.rating

import com.elmerio.bases.BaseViewModel

class RatingViewModel : BaseViewModel()
