package com.elmerio.models

class LoyaltyProgram
