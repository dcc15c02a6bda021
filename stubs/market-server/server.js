// Stand-in for the app's market/community server: a small working replacement, seeded from
// data.json, state kept in memory. Usage: node server.js PORT (listens on 127.0.0.1:PORT).
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');

const D = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));
const FILES = 'http://files.market.example/files/';
const devices = {};   // device token -> {imei, app_id, channel, banStatus}

const newToken = () => crypto.randomBytes(16).toString('hex');
const ok = (o) => Object.assign({error: '0', msg: 'success'}, o);
const fail = (msg, error) => ({error: error || '1', msg});

const routes = {
  // device register: one token per imei
  '/marketapi/public/register'(b) {
    let token = Object.keys(devices).find((t) => b.imei && devices[t].imei === b.imei);
    if (!token) {
      token = newToken();
      devices[token] = {imei: b.imei || '', app_id: b.app_id, channel: b.channel, banStatus: 0};
    }
    const name = 'Guest' + token.slice(0, 6);
    return ok({token, name, nickName: name, headIcon: FILES + 'icon1.png'});
  },
  '/api/me/banStatus'(b) {
    const d = devices[b.token];
    return ok({banStatus: d ? d.banStatus : 0});
  },
};

function parseBody(req, raw) {
  const type = req.headers['content-type'] || '';
  const text = raw.toString('utf8');
  if (type.startsWith('application/json')) {
    try { return JSON.parse(text) || {}; } catch (e) { return {}; }
  }
  if (type.startsWith('application/x-www-form-urlencoded')) {
    return Object.fromEntries(new URLSearchParams(text));
  }
  return {};
}

const server = http.createServer((req, res) => {
  const chunks = [];
  req.on('data', (c) => chunks.push(c));
  req.on('end', () => {
    const p = new URL(req.url, 'http://x').pathname.replace(/\/{2,}/g, '/');
    const route = routes[p];
    if (!route) {
      res.writeHead(404, {'Content-Type': 'application/json'});
      return res.end(JSON.stringify(fail('no such path ' + p, '404')));
    }
    let out;
    try {
      out = route(parseBody(req, Buffer.concat(chunks)), req);
    } catch (e) {
      out = fail(String(e.message));
    }
    res.writeHead(200, {'Content-Type': 'application/json; charset=utf-8'});
    res.end(JSON.stringify(out));
  });
});

const port = parseInt(process.argv[2], 10) || 8080;
server.listen(port, '127.0.0.1', () => console.log('listening on ' + port));
