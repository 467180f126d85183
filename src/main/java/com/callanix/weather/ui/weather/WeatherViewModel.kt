package com.callanix.weather.ui.weather

import android.app.Application
import com.callanix.weather.base.BaseViewModel

class WeatherViewModel(application: Application) : BaseViewModel(application)
