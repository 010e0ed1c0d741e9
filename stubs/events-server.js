// Stand-in for the events server (the real backend can't be had here): serves the events of
// stubs/events.json, kept in memory. Usage: node stubs/events-server.js [port]  (default 8080)
//   GET  /events?category=C                          the events of category C, all without it
//   GET  /events/{id}                                one event, 404 for an unknown id
//   POST /events/{id}/sessions/{sessionId}/cancel    un-books the session: {eventID, sessionId}
const http = require('http');
const fs = require('fs');
const path = require('path');

const events = JSON.parse(fs.readFileSync(path.join(__dirname, 'events.json'), 'utf8'));

function send(res, status, body) {
  res.writeHead(status, { 'Content-Type': 'application/json' });
  res.end(JSON.stringify(body));
}

const server = http.createServer((req, res) => {
  const url = new URL(req.url, 'http://localhost');
  const [root, id, sessions, sessionId, action, ...rest] = url.pathname.split('/').filter(Boolean).map(decodeURIComponent);
  const event = events.find((e) => e.id === id);
  if (root !== 'events' || rest.length) return send(res, 404, { error: 'not found' });
  if (req.method === 'GET' && id === undefined) {
    const category = url.searchParams.get('category');
    return send(res, 200, events.filter((e) => !category || e.category === category));
  }
  if (!event) return send(res, 404, { error: `no event ${id}` });
  if (req.method === 'GET' && sessions === undefined) return send(res, 200, event);
  const session = sessions === 'sessions' && action === 'cancel' && event.sessions.find((s) => s.sessionId === sessionId);
  if (req.method !== 'POST' || !session) return send(res, 404, { error: 'not found' });
  session.userBooked = '0';
  session.soldOut = false;
  send(res, 200, { eventID: event.id, sessionId: session.sessionId });
});

server.listen(Number(process.argv[2]) || 8080, '127.0.0.1', () => console.log(`events server on ${server.address().port}`));
