package com.fenvidor.netsfere.service
