// Stand-in for Lottie's shrunk keyframe (generated name a_2).
package com.airbnb.lottie.value

class a_2
